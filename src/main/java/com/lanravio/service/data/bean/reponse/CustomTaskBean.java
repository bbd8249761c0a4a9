package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * The custom tasks (GET v1/task/customTask/list).
 */
public class CustomTaskBean {
    public List<Item> itemList;
    public int totalItems;

    public static class Item {
        public int id;
        public String cover;
        public String title;
        public int reward;
        public String description;
        public String marketLink;
        public String webLink;
        public String bundleId;
        public boolean ifCopy;
        public String comment;
        public String htmlContent;
        public String buttonText;
        public String copyText;
    }
}
