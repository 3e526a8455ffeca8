package com.eltarix.eltarix.ddshare;

import com.umeng.socialize.media.DingCallBack;

//分享回调
public class DDShareActivity extends DingCallBack{
}
