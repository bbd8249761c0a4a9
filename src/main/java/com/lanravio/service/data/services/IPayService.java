/*
 * Declares no endpoints, so a service built from it offers no calls.
 */
package com.lanravio.service.data.services;

public interface IPayService{
}
