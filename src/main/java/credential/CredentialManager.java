/*
 * Obtains a credential by first trying the AndroidKeyStore-based builder and, on any failure,
 * falling back to a local offline builder. Before it builds, the fallback brings the component
 * held by componentManager up to date. It refreshes when the stored last query time is older than
 * the threshold. Otherwise it loads the local file, and refreshes only if that load throws. The
 * fields are read inside applyCredential, so config, componentManager and the others must be
 * assigned before it is called.
 */
package credential;

import android.content.Context;

import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;

import callback.TypefaceFactory;
import component.ConstraintsTracker;
import exception.CredentialException;
import log.LoaderCallback;
import logging.Logger;
import prefs.PrefsUtil;
import support.LocalComponentLoader;
import support.MessageBuilder;

public final class CredentialManager {
    public String appId;
    public ConstraintsTracker componentManager;
    public NetworkCapability capability;
    public Context context;
    public CredentialConfig config;
    public CredentialClient credentialClient;
    /**
     * Records which path ran: "AndroidKS" is set before the keystore attempt and replaced by "Kid"
     * once that attempt fails.
     */
    public String credentialSource;

    public CredentialManager() {
    }

    /**
     * 先用 AndroidKeyStore 方式申请凭据，失败时改用 Kid 方式
     */
    public final Credential applyCredential(String keyStoreCredential, String localKeyStoreCredential) throws CredentialException {
        try {
            this.credentialSource = "AndroidKS";
            KeyStoreCredentialBuilder ksCredentialBuilder = 
                new KeyStoreCredentialBuilder(credentialClient, context, capability);
            return ksCredentialBuilder.build(config.getKeyAlias(), appId, keyStoreCredential, localKeyStoreCredential);
        } catch (Throwable e) {
            this.credentialSource = "Kid";
            LoaderCallback.logError("CredentialManager", 
                MessageBuilder.start("applyCredential use KeyStoreHandler get exception: ")
                .append(e.getMessage()).toString());
            LocalCredentialBuilder localCredentialBuilder = 
                new LocalCredentialBuilder(credentialClient, context, capability);
            localCredentialBuilder.offline = true;
            ConstraintsTracker tracker = this.componentManager;
            localCredentialBuilder.tracker = tracker;
            TypefaceFactory listener = new TypefaceFactory();
            Context componentContext = tracker.context;
            // A missing key reads as 0, so on a first run the elapsed time always exceeds the
            // threshold and a refresh happens.
            long lastTime = PrefsUtil.getPreferences(componentContext)
                .getLong("Last-Query-Time_ucscomponent_ucscomponent.jws", 0L);
            LoaderCallback.logInfo("LocalCDNFile", "lastQueryTime is " + lastTime);
            // 距上次查询超过 5 天时直接从服务器更新组件
            if (System.currentTimeMillis() - lastTime > 432000000L) {
                tracker.refresh(false, listener);
            } else {
                try {
                    LocalComponentLoader.init(componentContext);
                } catch (CredentialException e2) {
                    Object[] args = {     
                        e2.info.code, 
                        e2.getMessage()  
                    };
                    Logger log = LoaderCallback.logger;
                    if (log != null) {
                        log.warn("UCS-KeyComponentManger", 
                            LoaderCallback.format("KeyComponentManger", 
                                "Init using local file failed, code = {0}, msg = {1}",
                                args));
                    }
                    LoaderCallback.logInfo("KeyComponentManger", "Try update data = componnet from server");
                    // Reached only when the local file fails to load, unlike the stale-time
                    // refresh above, which passes false.
                    tracker.refresh(true, listener);
                }
            }
            // Uses the same alias, app id and credential strings as the keystore attempt; an
            // exception here leaves the method.
            return localCredentialBuilder.build(config.getKeyAlias(), appId, keyStoreCredential, localKeyStoreCredential);
        }
    }

}
