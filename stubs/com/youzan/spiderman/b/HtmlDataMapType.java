// Stand-in for the Youzan SDK (com.youzan.spiderman.b): Gson type of the stored HTML map.
package com.youzan.spiderman.b;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class HtmlDataMapType extends TypeToken<LinkedHashMap<String, Long>> {
}
