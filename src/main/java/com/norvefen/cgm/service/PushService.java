/*
 * Subclasses the push SDK's JCommonService without adding any members or behaviour.
 */
package com.norvefen.cgm.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {}
