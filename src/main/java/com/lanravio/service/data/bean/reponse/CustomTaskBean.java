package com.lanravio.service.data.bean.reponse;

import java.util.List;

/**
 * An answer of the backend; it holds what its readers take from it.
 */
public class CustomTaskBean {
    public int totalItems;
    public List<Item> itemList;

    /** A task of another app or page: its links, and the text to copy or comment. */
    public static class Item {
        public int id;
        public String title;
        public String description;
        public String cover;
        public int reward;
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
