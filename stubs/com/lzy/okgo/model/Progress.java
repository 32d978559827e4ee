/* Stand-in for OkGo (com.lzy.okgo, not served): upload progress of a request body (no caller reads it). */
package com.lzy.okgo.model;

public class Progress {
}
