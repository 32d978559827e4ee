// Stand-in for the Youzan SDK (com.youzan.spiderman.b): Gson type of the stored image map.
package com.youzan.spiderman.b;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class ImageMapType extends TypeToken<LinkedHashMap<String, Long>> {
}
