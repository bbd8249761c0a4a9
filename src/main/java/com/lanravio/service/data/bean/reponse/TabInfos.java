package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The tabs of the settings: each one's name and the path of its offers, and the tab shown first.
 */
public class TabInfos {
    private List<Tab> tabInfoList;
    private int defaultIndex;

    public List<Tab> getTabInfoList() {
        return tabInfoList;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public static class Tab {
        private String name;
        private String apiUrl;

        public String getName() {
            return name;
        }

        public String getApiUrl() {
            return apiUrl;
        }
    }
}
