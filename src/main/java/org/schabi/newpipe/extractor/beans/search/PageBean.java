/*
 * Describes a page to fetch by any mix of URL, single id, id list and cookies. Each shorter
 * constructor forwards to the four-argument one with null for what it leaves out, so any of those
 * fields may be null.
 */
package org.schabi.newpipe.extractor.beans.search;

import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class PageBean extends AbsBean{
    public String url;
    public String id;
    public List<String> ids;
    public Map<String, String> cookies;
    /**
     * Zero matches neither mode constant and no constructor sets it, so callers assign a mode
     * themselves.
     */
    public int mode = 0;
    public static final int MODE_PRE_APPEND_URL = 1;
    public static final int MODE_APPEND_KEY = 2;


    public PageBean(String url, String id, List<String> ids, Map<String, String> cookies) {
        this.url = url;
        this.id = id;
        this.ids = ids;
        this.cookies = cookies;
    }

    public PageBean(String url) {
        this(url, null, null, null);
    }

    public PageBean(String url, String id) {
        this(url, id, null, null);
    }

    public PageBean(String url, Map<String, String> cookies) {
        this(url, null, null, cookies);
    }

    public PageBean(List<String> ids) {
        this(null, null, ids, null);
    }

    public PageBean(List<String> ids, Map<String, String> cookies) {
        this(null, null, ids, cookies);
    }
}
