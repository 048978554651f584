// Stand-in for the VK SDK's error (com.vk.sdk.api), which no registry here serves.
package com.vk.sdk.api;

/**
 * Carries no fields, unlike VK's.
 */
public class VKError {
}
