package com.rallavia.jump.basic;

import com.kk.entity.scene.Scene;

/**
 * 游戏各场景的基类。
 */
public class PackerScene extends Scene {
}
