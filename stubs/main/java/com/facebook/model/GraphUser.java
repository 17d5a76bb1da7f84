/*
 * Stand-in for the Facebook sign-in service's user (com.facebook.model.GraphUser); the code reads nothing from it.
 */
package com.facebook.model;

/**
 * Declares none of the SDK's getters, such as getId or getName.
 */
public interface GraphUser {
}
