package com.lanravio.service.data.bean.request;

/**
 * Body of a signing request of the TikTok web API (POST /api/sign).
 */
public class Signature {
}
