package com.lanravio.service.entity;

/**
 * A day's check-in reward as the account tab once listed it (the type of its unused incentiveList).
 */
public class SignInEntity {
}
