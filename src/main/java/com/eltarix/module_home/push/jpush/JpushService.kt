package com.eltarix.module_home.push.jpush

import cn.jpush.android.service.JCommonService

// 继承极光增强服务
class JpushService :JCommonService()
