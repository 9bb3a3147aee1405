/* Stand-in for the KakaoLink SDK, which no registry here serves: only the members that DialogeCareerOk calls. */
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
