package com.alvolor.androidsharedlibs.kaerror;

public final class R {
}
