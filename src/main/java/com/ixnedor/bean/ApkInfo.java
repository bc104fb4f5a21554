package com.ixnedor.bean;

/**
 * The answer of the legacy version check (APIFunction.updateVersion). Nothing in the app calls it,
 * so it carries no fields.
 */
public class ApkInfo {
}
