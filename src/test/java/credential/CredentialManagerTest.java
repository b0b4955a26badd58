/*
 * Tests how CredentialManager chooses a source when applying for a credential, based on the query
 * time stored in shared preferences under ConstraintsTracker.QUERY_TIME_KEY. setUp fills the
 * manager's fields directly before each test, so applyCredential runs with a fixed app id, key
 * alias and credential type. Whether the stored time is absent (read as 0) or recent, the call
 * ends with a refresh that writes a newer time.
 */
package credential;

import static org.junit.Assert.*;

import android.content.*;
import com.huawei.wisesecurity.ucs.credential.*;
import component.ConstraintsTracker;
import exception.CredentialException;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import prefs.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class CredentialManagerTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final CredentialManager manager = new CredentialManager();
  /**
   * Reads the same preferences the tracker writes, through the same application context.
   */
  private final SharedPreferences prefs = PrefsUtil.getPreferences(context);

  @Before
  public void setUp() {
    manager.appId = "app";
    manager.context = context;
    manager.credentialClient = new CredentialClient();
    manager.componentManager = new ConstraintsTracker(context);
    manager.config = new CredentialConfig() {
      public String getKeyAlias() { return "alias"; }
      public String getAppId() { return "app"; }
      public String getCredentialType() { return "ucs"; }
    };
  }

  private long queryTime() {
    return prefs.getLong(ConstraintsTracker.QUERY_TIME_KEY, 0L);
  }

  @Test
  public void staleQueryTimeRefreshesThenBuildsByKid() throws Exception {
    // Robolectric has no Android key store, so the key store path fails as on such a device
    Credential credential = manager.applyCredential("ks", "local");
    // The key store path fails, so the manager builds the credential by kid, carrying the given
    // value and the configured app id.
    assertEquals("Kid", manager.credentialSource);
    assertEquals("local", credential.value);
    assertEquals("app", credential.appId);
    assertTrue(queryTime() > 0);
  }

  @Test
  public void recentQueryTimeWithFailingLocalLoadRefreshes() throws Exception {
    // A time one second old counts as recent, yet the local load fails, so a refresh still stores
    // a newer time.
    long recent = System.currentTimeMillis() - 1000L;
    prefs.edit().putLong(ConstraintsTracker.QUERY_TIME_KEY, recent).commit();
    manager.applyCredential("ks", "local");
    assertTrue(queryTime() > recent);
    try {
      // An empty value is rejected with a CredentialException whose info code is 1002.
      manager.applyCredential("ks", "");
      fail();
    } catch (CredentialException e) {
      assertEquals(1002, e.info.code);
    }
  }
}
