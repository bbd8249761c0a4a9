package com.lanravio.service.data.bean.request;

/**
 * Body of views bought in the store (POST /v1/googleplay/view).
 */
public class GPViews {
}
