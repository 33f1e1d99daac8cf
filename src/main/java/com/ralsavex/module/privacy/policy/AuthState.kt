/*
 * Three values keep an undecided state apart from an explicit refusal.
 */
package com.ralsavex.module.privacy.policy

/**
 * 隐私协议授权状态
 */
public enum class AuthState {
    UNDETERMINED, GRANTED, REFUSED
}
