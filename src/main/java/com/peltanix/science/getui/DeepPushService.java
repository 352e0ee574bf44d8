/*
 * Extends the push SDK's PushService unchanged, inheriting all its behaviour.
 */
package com.peltanix.science.getui;

import com.igexin.sdk.PushService;

public class DeepPushService extends PushService {

}
