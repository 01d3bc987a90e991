package com.kk.content;

/** 引擎替身（stand-in）：场景启动时带的数据，本游戏不带任何数据。 */
public class SceneBundle {
}
