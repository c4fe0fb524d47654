/*
 * Inherits all behavior from UmsMposActivity and adds no members of its own.
 */
package com.chinaums.mpos.activity;

public class UmsMposLandscapeActivity extends UmsMposActivity {
}
