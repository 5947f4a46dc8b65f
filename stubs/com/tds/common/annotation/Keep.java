package com.tds.common.annotation;

/** Stand-in for the common SDK's marker that keeps a class from being shrunk. */
public @interface Keep {
}
