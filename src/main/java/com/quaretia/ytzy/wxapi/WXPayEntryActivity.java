package com.quaretia.ytzy.wxapi;

/**
 * WeChat's pay result callback (WeChat calls this class by name); WXEntryActivity handles the result.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
