package com.galbeto.flirt.app.google;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Regions;

/**
 * S3 上传用的凭证和区域。密钥只是占位串，不是真实的账号。
 */
public class UploadFileS3 {

    public static final BasicAWSCredentials awsCreds = new BasicAWSCredentials("ACCESS_KEY_PLACEHOLDER", "SECRET_KEY_PLACEHOLDER");

    /**
     * The upload URLs the app sends afterwards all use s3-us-west-2.
     */
    public static final Regions REGION = Regions.US_WEST_2;
}
