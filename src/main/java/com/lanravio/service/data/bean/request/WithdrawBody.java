package com.lanravio.service.data.bean.request;

/**
 * Body of a withdrawal (POST /v1/withdrawal).
 */
public class WithdrawBody {
}
