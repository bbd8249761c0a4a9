package com.lanravio.service.data.bean.request;

/**
 * Body of a message to the support (POST v1/feedback).
 */
public class CustomService {
}
