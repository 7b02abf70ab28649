// Stand-in for TakePhoto's InvokeParam (stubs/): the app only declares a field of this type; nothing is deferred here.
package com.jph.takephoto.model;

public class InvokeParam {
}
