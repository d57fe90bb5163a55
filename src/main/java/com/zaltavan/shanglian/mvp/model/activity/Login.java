package com.zaltavan.shanglian.mvp.model.activity;

/**
 * Login reply (ApiLogin/login): the same token, user id and other_login_same_time ("imLogin" when
 * the IM login must follow) as the register reply.
 */
public class Login extends Register {
}
