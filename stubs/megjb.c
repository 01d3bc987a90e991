/* 计费 SDK 本地库 megjb 的替身：空库，只为让 System.loadLibrary("megjb") 成功。 */
