package com.peltanix.science.http

import com.peltanix.science.App
import com.peltanix.science.R

/**
 *接口地址都从此类中拿
 */
object NetUri {
    //登录模块
    //根据手机号登录获取session
    val login_loginByPhone = "login/loginByPhone"

    //发送短信验证码
    val COMMON_SEND_MSG_CODE = "common/sendMsgCode"

    //检测新版本
    val common_versionUpgrade = "common/versionUpgrade"

    //客服联系方式
    val common_getContactInfo = "common/getContactInfo"

    //通过短信验证码登录
    val login_loginBySmsCode = "login/loginBySmsCode"

    //微信授权登录接口
    val login_loginByWechatAuth = "login/loginByWechatAuth"

    //绑定手机号
    val login_bindingPhoneWithUnionId = "login/bindingPhoneWithUnionId"

    //研究动态首页
    val news_topList = "news/topList"

    //根据给定的科学家id推荐类似的科学家
    val personage_getRecommendPersonageList = "personage/getRecommendPersonageList"

    //科学家首页
    val personage_personageIndex = "personage/personageIndex"

    //轮播图数据接口
    val personage_getSwiperList = "personage/getSwiperList"

    //搜索页首页数据 - 热门相关科学家
    val personage_getRelatedPersonageTop = "personage/getRelatedPersonageTop"

    //科学家排行榜
    val personage_getPersonageRankList = "personage/getPersonageRankList"

    //搜索页-科学家精选内容
    val personage_getCommunityList = "personage/getCommunityList"

    //科学家成就合集列表数据
    val personage_getPersonageCollectionPageList = "personage/getPersonageCollectionPageList"

    //科学家成就合集详情
    val personage_getPersonageCollectionInfo = "personage/getPersonageCollectionInfo"

    //科学家成就合集成员列表
    val personage_getPersonageCollectionMemberList = "personage/getPersonageCollectionMemberList"

    //认领按钮状态
    val claim_claimBtnStatus = "claim/claimBtnStatus"

    //用户信息
    val user_userInfo = "user/userInfo"

    //修改用户信息
    val user_saveUserInfo = "user/saveUserInfo"

    //公用接口
    val common_getBanner = "common/getBanner"

    //下拉选项
    val common_getSelect = "common/getSelect"

    //全局候选框查询(机构部门查询)
    val common_searchUnit = "common/searchUnit"

    //认领页面
    //创建科学家
    val claim_createPersonage = "claim/createPersonage"

    //搜索认领用户
    val claim_searchPersonage = "claim/searchPersonage"

    //认领提交已注册用户
    val claim_claimPersonage = "claim/claimPersonage"

    //个人中心
    //个人中心，个人信息
    val center_getUserBaseInfo = "center/getUserBaseInfo"

    //个人中心，保存个人信息
    val center_saveUserBaseInfo = "center/saveUserBaseInfo"

    //个人中心，工作经历列表
    val center_getWorkHistory = "center/getWorkHistory"

    //个人中心，保存工作经历
    val center_saveWorkHistory = "center/saveWorkHistory"

    //个人中心，教育经历列表
    val center_getEducation = "center/getEducation"

    //个人中心，保存教育经历
    val center_saveEducation = "center/saveEducation"

    //个人中心，荣誉列表
    val center_getHonors = "center/getHonors"

    //个人中心，保存荣誉
    val center_saveHonors = "center/saveHonors"

    //个人中心，我的关注 -> 科学家
    val center_getFollowList = "center/getFollowList"

    //个人中心，我的粉丝 -> 科学家
    val center_getBeFollowedList = "center/getBeFollowedList"

    //个人中心，我的收藏
    val center_getFavoritesList = "center/getFavoritesList"

    //个人中心，我的社区
    val center_getCommunityList = "center/getCommunityList"

    //关注，点赞，收藏
    //关注对象
    val operate_operateBehavior = "operate/operateBehavior"

    //取消关注
    val operate_cancelOperateBehavior = "operate/cancelOperateBehavior"

    //赠送鲜花
    val operate_sendFlowers = "operate/sendFlowers"

    //科学家详情
    val personage_personageDetail = "personage/personageDetail"

    //动态
    //动态列表(全部)
    val trends_getTrendsList = "trends/getTrendsList"

    //动态列表(科学家)
    val trends_getPersonageTrendsList = "trends/getPersonageTrendsList"

    //动态列表(社区)
    val trends_getCommunityTrendList = "trends/getCommunityTrendList"

    //删除动态
    val trends_delete = "trends/delete"

    //动态详情
    val trends_getInfo = "trends/getInfo"

    //创建动态
    val trends_create = "trends/create"

    //评论区
    //评论列表
    val comment_commentList = "comment/commentList"

    //提交评论
    val comment_submitComment = "comment/submitComment"

    //提交回复
    val comment_submitReply = "comment/submitReply"

    //删除评论
    val comment_delComment = "comment/delComment"

    //删除回复
    val comment_delReply = "comment/delReply"

    //搜索
    //搜索
    val search_search = "search/search"

    //热搜
    val search_hotWord = "search/hotWord"

    //推荐
    //品牌推荐
    val recommend_brand = "recommend/brand"

    //视频推荐
    val recommend_video = "recommend/video"

    //动态推荐
    val recommend_trends = "recommend/trends"

    //论文推荐
    val recommend_paper = "recommend/paper"

    //招募推荐
    val recommend_recruit = "recommend/recruit"

    //公共七牛配置
    val common_getQiniuConfig = "common/getQiniuConfig"

    //批量获取七牛配置
    val common_batchGetQiniuConfig = "common/batchGetQiniuConfig"

    //社区
    //推荐社区列表接口
    val community_getRecommendCommunityList = "community/getRecommendCommunityList"

    //我的社区列表接口
    val community_getMyCommunityList ="community/getMyCommunityList"

    //社区详情
    val community_getCommunityInfo = "community/getCommunityInfo"

    //成员列表
    val community_getMemberList = "community/getMemberList"

    //关注或取消关注社区
    val community_followCommunity = "community/followCommunity"

    //社区留言列表加载
    val community_getMsgList = "community/getMsgList"

    //社区留言发布
    val community_sendMsg = "community/sendMsg"

    //品牌列表
    val community_getBrandList = "community/getBrandList"

    //申请加入社区
    val community_joinCommunity = "community/joinCommunity"

    //社区创建申请
    val community_createApply = "community/createApply"

    //获取社区资料修改申请表单
    val community_modifyApply = "community/modifyApply"

    //获取社区管理基础信息
    val community_getBaseInfo = "community/getBaseInfo"

    //获取社区资料修改申请详情
    val community_getModifyApplyStatus = "community/getModifyApplyStatus"

    //移除社区指定成员
    val community_removeMember = "community/removeMember"

    //社区媒体列表
    val community_getMediaList = "community/getMediaList"

    //退出社区
    val community_outCommunity = "community/outCommunity"

    //获取用户所有加入的社区列表
    val community_getUserJoinCommunityList = "community/getUserJoinCommunityList"

    //社长审核加入社区申请
    val community_auditJoinApply = "community/auditJoinApply"

    //会话
    //发送消息前检测
    val conversation_sendMsgCheck = "conversation/sendMsgCheck"

    //会话内容获取
    val conversation_getMsgList = "conversation/getMsgList"

    //会话消息发送
    val conversation_sendMsg = "conversation/sendMsg"

    //退出登录
    val logout = "logout"

    //未读消息人数统计
    val conversation_getUnreadConversation = "conversation/getUnreadConversation"

    //会话列表
    val conversation_getList = "conversation/getList"

    //系统消息
    val conversation_getSysNotice = "conversation/getSysNotice"

    //会话标记已读
    val conversation_readMsg = "conversation/readMsg"

    //消息未读数
    val message_getUnreadTip = "message/getUnreadTip"

    //消息列表
    val message_getMsgList = "message/getMsgList"

    //消息已读
    val message_readMsg = "message/readMsg"

    //资讯，获取用户关注标签
    val news_getUserLabel = "news/getUserLabel"

    //资讯，更新用户关注标签
    val news_updateUserLabel = "news/updateUserLabel"

    //资讯，列表
    val news_newsList = "news/newsList"

    //论文详情
    val paper_getPaperInfoByLiteratureId = "paper/getPaperInfoByLiteratureId"

    //论文相关的科学家列表
    val paper_getPaperPersonageList ="paper/getPaperPersonageList"

    //论文相关的资讯列表
    val paper_getPaperNewsList ="paper/getPaperNewsList"

    //论文相关的品牌列表
    val paper_getPaperBrandList ="paper/getPaperBrandList"

    //品牌详情
    val brand_detail = "brand/detail"

    //品牌：关联资讯列表
    val brand_relationNews = "brand/relationNews"

    //品牌：关联品牌列表
    val brand_relationBrand = "brand/relationBrand"

    //资讯详情
    val news_newsDetail = "news/newsDetail"

    //资讯相关的论文列表
    val news_newsRelationPaper = "news/newsRelationPaper"

    //资讯相关的科学家列表
    val news_newsRelationPersonage = "news/newsRelationPersonage"

    //资讯相关品牌列表
    val news_newsRelationBrand = "news/newsRelationBrand"

    //资讯相关资讯列表
    val news_newsRelationNews = "news/newsRelationNews"

    //招募详情
    val recruit_recruitDetail = "recruit/recruitDetail"

    //视频列表
    val video_getList = "video/getList"

    //视频详情
    val video_videoDetail = "video/videoDetail"

    //视频关联的科学家列表
    val video_relationPersonage = "video/relationPersonage"

    //关联视频列表数据
    val video_relationVideo = "video/relationVideo"

    //隐私政策页面
    val url_privacypolicy = "https://test-web.example/privacypolicy.html"

    //服务条款页面
    val url_useragreement = "https://test-web.example/useragreement.html"

    //服务条款
    val useragreement: String by lazy { App.context.getString(R.string.user_agreement) }

    //隐私政策
    val privacypolicy: String by lazy { App.context.getString(R.string.user_privacy_policy) }

}
