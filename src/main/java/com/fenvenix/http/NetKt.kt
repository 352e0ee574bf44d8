/*
 * Values of the code field in server responses. Net compares only WEB_RESP_CODE_SUCCESS; the
 * others are left for callers to match against NetThrowable.code.
 */
@file:JvmName("NetKt")

package com.fenvenix.http

// 请求信息
const val WEB_RESP_CODE_SUCCESS = 10000 // 成功
const val WEB_RESP_CODE_NO_REGISTER = 20001 // 用户不存在
const val WEB_RESP_CODE_OUT_TOKEN = 20004
const val WEB_RESP_CODE_NO_TOKEN = 20005
const val WEB_RESP_CODE_DISABLE_TOKEN = 20006
const val WEB_RESP_CODE_CANCELLATION_TOKEN = 20007 // 账号注销
const val WEB_RESP_CODE_KILL_TOKEN = 20102 // 强制下线
const val WEB_RESP_CODE_NO_THROUGH = 20016 // 审核未通过
const val WEB_RESP_CODE_SENSITIVE_WORDS = 80000 // 包含敏感词汇
const val WEB_RESP_CODE_DELETE_ARTICLE = 30004 // 文章已删除
