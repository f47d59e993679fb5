package org.schabi.newpipe.extractor.beans;

/**
 * new pipe 服务器结果
 */
public abstract class AbsBean {
}
