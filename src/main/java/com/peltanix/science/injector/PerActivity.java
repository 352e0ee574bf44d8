package com.peltanix.science.injector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 领域作用范围
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
