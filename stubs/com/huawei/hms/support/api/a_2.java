// Stand-in for an outside Huawei class (no registry serves it) with two roles: the file download
// task, and the holder of a messaging job service with its handler. There is no download server
// here, so a download fails and its listener is told so.
package com.huawei.hms.support.api;

import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;

import callbacks.KindCallback;
import vdrfiles.DownloadListener;

public class a_2 {
    public final int type;
    public final DownloadFileParam param;
    public final KindCallback callback;
    /** The handler that work is posted on. */
    public Object c;
    /** The job service. */
    public Object d;

    public a_2(int type, DownloadFileParam param, KindCallback callback) {
        this.type = type;
        this.param = param;
        this.callback = callback;
    }

    public void c0(DownloadListener listener) {
        listener.onFail(-1, "download server unreachable: " + param.fileName);
    }
}
