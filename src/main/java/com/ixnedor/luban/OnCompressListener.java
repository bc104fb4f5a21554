package com.ixnedor.luban;

import java.io.File;

/**
 * 鲁班监听，实现该接口方法即可
 */

public interface OnCompressListener{
    /** 鲁班开始执行 */
    void onStart();

    /**
     * 鲁班执行成功之后调用
     * @param file
     */
    void onSuccess(File file);

    /**
     * 鲁班执行失败之后调用
     * @param e
     */
    void onError(Throwable e);
}
