package com.ixnedor.bean;

//排单请求实体
public class UnScheduleDto {
}
