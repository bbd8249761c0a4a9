package com.lanravio.service.entity;

/**
 * The device's unread chat messages (GET v1/task/chatNotification).
 */
public class ShowContactMessage {
    public int unreadCount;
}
