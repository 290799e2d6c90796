package com.teltavan.futuresapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "hg.apcjinpanshoumonicpa.fgjfjgkjfgkirsjgkjfg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jinpanshoumoni";
  public static final int VERSION_CODE = 10310;
  public static final String VERSION_NAME = "1.3.10";
  public static final String APP_AREA = "jinpanshou";
  public static final String APP_MIPMAP_NAME = "jinpanshou";
  public static final String APP_TEMP_NAME = "金盘手模拟";
  public static final String AUTHORITIES_STRING = "hg.jinpanshou.jithgbisdhiughsjdikfjgfdijjtweiurohgfdg.fileprovider";
  public static final String CRASH_REPORT = "0";
  public static final String FORWARD_SERVER_IP = System.getProperty("futuresapp.server.host", "203.0.113.10");
  public static final String OUTER_FLG = "0";
  public static final String OUTER_FORWARD_SERVER_IP = "";
  public static final String PHONE_NUM = "000-00000000";
}
