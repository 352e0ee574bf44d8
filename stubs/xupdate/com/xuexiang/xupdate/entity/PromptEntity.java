// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
// The looks of the built-in prompt; this app shows its own dialog, so there is nothing to set.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
