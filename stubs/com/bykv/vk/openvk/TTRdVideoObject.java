// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: an ad kind that the project only names.
package com.bykv.vk.openvk;

public interface TTRdVideoObject extends TTVfObject {
}
