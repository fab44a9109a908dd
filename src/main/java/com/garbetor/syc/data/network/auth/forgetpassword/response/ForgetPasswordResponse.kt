/*
 * Gives this package the name ForgetPasswordResponse for app.api.response.ForgetPasswordResponse;
 * it adds no new type.
 */
package com.garbetor.syc.data.network.auth.forgetpassword.response

typealias ForgetPasswordResponse = app.api.response.ForgetPasswordResponse
