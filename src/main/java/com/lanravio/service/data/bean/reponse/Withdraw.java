package com.lanravio.service.data.bean.reponse;

/**
 * An answer of the backend sent bare, without the envelope.
 */
public class Withdraw {
}
