/*
 * Reply listing notices; each entry has a type, title, content, picture, button text, a show flag,
 * a frequency string and a jump target given by menu or by link.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.base.BaseHttpResult;

import java.io.Serializable;
import java.util.List;

public class NoticeBean extends BaseHttpResult {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String type;
        public String pic;
        public boolean isShow;
        public String jump_menu;
        public String jump_link;
        public String freq;
        public String title;
        public String content;
        public String button_text;
    }
}
