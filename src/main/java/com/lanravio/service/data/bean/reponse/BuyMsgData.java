package com.lanravio.service.data.bean.reponse;

/**
 * An answer of the backend; it holds what its readers take from it.
 */
public class BuyMsgData {
}
