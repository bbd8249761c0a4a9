package com.lanravio.service.entity;

/**
 * An answer or body of the backend; it holds what its readers take from it.
 */
public class UserAddInfoEntity {
}
