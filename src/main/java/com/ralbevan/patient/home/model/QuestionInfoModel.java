package com.ralbevan.patient.home.model;

/**
 * 问题详情: the same fields as a question of the list (see QuestionModel), answered for one ask_id.
 */
public class QuestionInfoModel extends QuestionModel {
}
