/*
 * Empty placeholder class with no fields or methods.
 */
package com.alvolor.sharedlibs.cloudtest;

public class GoogleAchievementsManager {}
