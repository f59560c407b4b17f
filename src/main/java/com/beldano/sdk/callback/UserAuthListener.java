/*
 * Told the user's adult flag, sex, age and birth date after authentication.
 */
package com.beldano.sdk.callback;

public interface UserAuthListener {
    void isAuth(int isAdult, int sex, int age, String birthDate);
}
