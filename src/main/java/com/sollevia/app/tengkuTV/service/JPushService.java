/*
 * Subclasses the JPush common service without adding any behaviour.
 */
package com.sollevia.app.tengkuTV.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
