// Stand-in for the Huawei UCS credential client (a sign-in service no registry serves); it is only handed on.
package com.huawei.wisesecurity.ucs.credential;

public class CredentialClient {
}
